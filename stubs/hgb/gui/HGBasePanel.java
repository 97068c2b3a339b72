// Replacement of the hgb framework, written for this project: only the members PrileRo uses.
package hgb.gui;

import javax.swing.JPanel;

/**
 * Hauptbereich eines Fensters.
 */
public class HGBasePanel extends JPanel {
}
