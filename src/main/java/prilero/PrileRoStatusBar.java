package prilero;

import hgb.gui.HGBaseStatusBar;
import hgb.lib.HGBaseText;

/**
 * Zeigt den Status der Anwendung an.
 */
public class PrileRoStatusBar extends HGBaseStatusBar {

  /**
   * Aktueller Message-Key.
   */
  private String currentMsgKey;

  /**
   * Konstruktor.
   */
  public PrileRoStatusBar() {
    // Panel 1 is the one used for progress below.
    super(new int[] { 0, 100 });
    this.setCurrentMsgKey(null);
    this.setProgressPanel(1);
    this.setProgressState(0);
  }

  /**
   * Setzt den Message-Key für den aktuellen Statusbar-Text.
   * @param msgKey Message-Key
   */
  public void setCurrentMsgKey(String msgKey) {
    // The key is kept rather than the text, so actualizeText can resolve it again. A null key
    // shows empty text.
    this.currentMsgKey = msgKey;
    actualizeText();
  }

  @Override
  public void actualizeText() {
    // Textnachricht noch erstellen
    String msg = "";
    if (currentMsgKey != null) {
      msg = HGBaseText.getText(currentMsgKey);
    }

    setText(msg);

    super.actualizeText();
  }
}
