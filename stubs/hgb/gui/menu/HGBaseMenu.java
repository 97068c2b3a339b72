// Replacement of the hgb framework, written for this project: only the members PrileRo uses.
package hgb.gui.menu;

import hgb.gui.HGBaseFrame;

import javax.swing.JMenuBar;

/**
 * Menueleiste eines Fensters.
 */
public class HGBaseMenu extends JMenuBar {

  /**
   * Konstruktor. Legt eine leere Menueleiste an.
   * @param frame Fenster, zu dem die Menueleiste gehoert
   */
  public HGBaseMenu(HGBaseFrame frame) {
    super();
  }
}
