// Replacement of the hgb framework, written for this project: only the members PrileRo uses.
package hgb.gui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Statusleiste aus Feldern fester Breite; ein Feld kann den Fortschritt zeigen.
 */
public class HGBaseStatusBar extends JPanel {

  /**
   * Felder der Statusleiste.
   */
  private final JPanel[] panels;

  /**
   * Text im ersten Feld.
   */
  private final JLabel textLabel = new JLabel(" ");

  /**
   * Fortschrittsanzeige.
   */
  private final JProgressBar progressBar = new JProgressBar();

  /**
   * Konstruktor.
   * @param widths Breite je Feld in Pixeln; 0 nimmt den restlichen Platz
   */
  public HGBaseStatusBar(int[] widths) {
    super(new GridBagLayout());
    panels = new JPanel[widths.length];
    GridBagConstraints c = new GridBagConstraints();
    c.fill = GridBagConstraints.BOTH;
    for (int i = 0; i < widths.length; i++) {
      panels[i] = new JPanel(new GridLayout(1, 1));
      panels[i].setBorder(BorderFactory.createLoweredBevelBorder());
      if (widths[i] > 0) {
        panels[i].setPreferredSize(new Dimension(widths[i], 22));
      }
      c.weightx = widths[i] == 0 ? 1 : 0;
      add(panels[i], c);
    }
    panels[0].add(textLabel);
  }

  /**
   * Legt das Feld fest, das den Fortschritt zeigt.
   * @param index Index des Feldes
   */
  public void setProgressPanel(int index) {
    panels[index].add(progressBar);
  }

  /**
   * Setzt den Fortschrittszustand.
   * @param state 0=untaetig, 1=arbeitet
   */
  public void setProgressState(int state) {
    progressBar.setIndeterminate(state == 1);
  }

  /**
   * Zeigt einen Text im ersten Feld.
   * @param text Text
   */
  public void setText(String text) {
    textLabel.setText(text);
  }

  /**
   * Aktualisiert die sprachabhaengigen Texte; die Leiste selbst hat keine.
   */
  public void actualizeText() {
    repaint();
  }
}
