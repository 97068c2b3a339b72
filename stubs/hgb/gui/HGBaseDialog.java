// Replacement of the hgb framework, written for this project: only the members PrileRo uses.
package hgb.gui;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Dialoge fuer Meldungen.
 */
public final class HGBaseDialog {

  /**
   * Keine Instanzen.
   */
  private HGBaseDialog() {
  }

  /**
   * Zeigt eine Meldung in einem modalen Dialog und wartet auf OK.
   * @param parent uebergeordnete Komponente
   * @param message Meldung
   * @param title Titel
   * @param messageType Art der Meldung (JOptionPane, 0=Fehler)
   */
  public static void showMessageDialog(Component parent, String message, String title,
    int messageType) {
    JOptionPane.showMessageDialog(parent, message, title, messageType);
  }
}
