// Replacement of the hgb framework, written for this project: only the members PrileRo uses.
package hgb.gui;

import hgb.gui.menu.HGBaseMenu;
import hgb.lib.HGBaseConfig;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * Hauptfenster mit Menue, Hauptbereich und Statusleiste.
 */
public class HGBaseFrame extends JFrame {

  /**
   * Statusleiste oder null.
   */
  private HGBaseStatusBar statusBar;

  /**
   * Konstruktor. Laedt die Einstellungen und zeigt das Fenster.
   * @param settingsResource Ressource der Einstellungen, z.B. /xml/settings.xml
   */
  public HGBaseFrame(String settingsResource) {
    HGBaseConfig.load(settingsResource);
    setTitle(HGBaseConfig.get("title", ""));
    setSize(Integer.parseInt(HGBaseConfig.get("width", "400")),
      Integer.parseInt(HGBaseConfig.get("height", "120")));
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    setLayout(new BorderLayout());
    setVisible(true);
  }

  /**
   * Setzt das Menue.
   * @param menu Menueleiste
   */
  public void setMenu(HGBaseMenu menu) {
    setJMenuBar(menu);
    revalidate();
  }

  /**
   * Setzt den Hauptbereich.
   * @param panel Hauptbereich
   */
  public void setPanel(HGBasePanel panel) {
    add(panel, BorderLayout.CENTER);
    revalidate();
  }

  /**
   * Setzt die Statusleiste.
   * @param statusBar Statusleiste
   */
  public void setStatusBar(HGBaseStatusBar statusBar) {
    this.statusBar = statusBar;
    add(statusBar, BorderLayout.SOUTH);
    revalidate();
  }

  /**
   * Liefert die Statusleiste.
   * @return Statusleiste oder null
   */
  public HGBaseStatusBar getStatusBar() {
    return statusBar;
  }

  /**
   * Gibt den Fortschrittszustand an die Statusleiste.
   * @param state 0=untaetig, 1=arbeitet
   */
  public void setStatusProgress(int state) {
    statusBar.setProgressState(state);
  }

  /**
   * Zeigt einen Text in der Statusleiste.
   * @param text Text
   */
  public void setStatusText(String text) {
    statusBar.setText(text);
  }

  /**
   * Aktualisiert die sprachabhaengigen Texte der Fensterteile.
   */
  public void actualizeText() {
    if (statusBar != null) {
      statusBar.actualizeText();
    }
  }
}
