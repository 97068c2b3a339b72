package prilero;

import hgb.gui.HGBaseDialog;
import hgb.gui.HGBaseFrame;
import hgb.gui.HGBasePanel;
import hgb.gui.menu.HGBaseMenu;
import hgb.lib.HGBaseConfig;
import hgb.lib.HGBaseFileTools;
import hgb.lib.HGBaseText;

import java.io.File;

import javax.swing.JOptionPane;

/**
 * Helfer-Anwendung fuer Updates.
 */
public class PrileRo extends HGBaseFrame {

  /**
   * Message-Key (Sprachdatei): Die Quelldatei wurde nicht gesetzt.
   */
  private static final String MSGKEY_SOURCEFILENULL
    = "err.sourcefilenull";

  /**
   * Message-Key (Sprachdatei): Die Quelldatei existiert nicht.
   */
  private static final String MSGKEY_SOURCEFILENOTEXISTS
    = "err.sourcefilenotexists";

  /**
   * Message-Key (Sprachdatei): Der Zielordner wurde nicht gesetzt.
   */
  private static final String MSGKEY_DESTFOLDERNULL
    = "err.destfoldernull";

  /**
   * Message-Key (Sprachdatei): Der Ziel-Ordner existiert nicht.
   */
  private static final String MSGKEY_DESTFOLDERNOTEXISTS
    = "err.destfoldernotexists";

  /**
   * Message-Key (Sprachdatei): Die Sprachangabe fehlt.
   */
  private static final String MSGKEY_LANGUAGENULL
  = "err.languagenull";

  /**
   * Message-Key (Sprachdatei): Der App-Name ist auf Dateiebene nicht gültig.
   */
  private static final String MSGKEY_APPNAMEINVALID
  = "err.invalidappname";

  /**
   * Konstruktor. Legt das Hauptfenster der Update-Anwendung an.
   * @param sourceFile Pfad und Dateiname der Quelldatei (z.B. JAR-Datei)
   * @param destFolder Zielordner (=aktuelle App)
   * @param language Sprachkennung
   * @param appFileName App-Filename (nach der Installation; z.B. EPS_Win.jar)
   */
  public PrileRo(String sourceFile, String destFolder, String language, String appFileName) {
    super("/xml/settings.xml");
    // The language is set first, so every error dialog raised by checkParameter already shows text
    // in that language.
    setLanguage(language);
    this.centerFrame();

    setMenu(new HGBaseMenu(this));
    setPanel(new HGBasePanel());
    setStatusBar(new PrileRoStatusBar());

    // Without an app name the source path is used. Only its file name part is used later, e.g.
    // "/tmp/EPS_Win.jar" starts destFolder/EPS_Win.jar.
    if (appFileName == null) {
      appFileName = sourceFile;
    }

    // On failure the error dialog has already been shown; the update thread is never started and
    // the process exits with 1.
    if (!checkParameter(sourceFile, destFolder, language, appFileName)) {
      // Fehlermeldung an den Nutzer, keine weitere Ausfuehrung
      System.exit(1);
    }

    // Update durchfuehren
    new PrileRoThread(this, sourceFile, destFolder, appFileName).start();
  }

  /**
   * Zentriert das Frame zur Bildschirmmitte.
   */
  private void centerFrame() {
    this.setLocationRelativeTo(null);
  }

  private boolean checkParameter(String sourceFile, String destFolder,
    String language, String appFileName) {
    boolean ret = true;

    // Checks stop at the first failure, so only one dialog appears. The app name is checked last,
    // after sourceFile is known to be non-null.
    if (sourceFile == null) {
      ret = false;
      showErrorDialog(MSGKEY_SOURCEFILENULL);
    } else if (!new File(sourceFile).exists()) {
      ret = false;
      showErrorDialog(MSGKEY_SOURCEFILENOTEXISTS);
    } else if (destFolder == null) {
      ret = false;
      showErrorDialog(MSGKEY_DESTFOLDERNULL);
    } else if (!new File(destFolder).isDirectory()) {
      ret = false;
      showErrorDialog(MSGKEY_DESTFOLDERNOTEXISTS);
    } else if (language == null) {
      ret = false;
      showErrorDialog(MSGKEY_LANGUAGENULL);
    } else if (!"jar".equalsIgnoreCase(HGBaseFileTools.getFileExtension(appFileName))) {
      ret = false;
      showErrorDialog(MSGKEY_APPNAMEINVALID);
    }

    return ret;
  }

  /**
   * Zeigt eine Fehlermeldung an.
   * @param msgKey Text eines Keys aus der Sprachdatei
   */
  public void showErrorDialog(String msgKey) {
    // Progress goes back to state 0, the idle state set by the status bar constructor, because the
    // thread sets it to 1.
    setStatusProgress(0);

    HGBaseDialog.showMessageDialog(this, HGBaseText.getText(msgKey),
      this.getTitle(), JOptionPane.ERROR_MESSAGE);
  }

  /**
   * Versucht, die Sprache in der Config und die Texte zu setzen.
   * @param language Sprachdatei
   */
  private void setLanguage(String language) {
    HGBaseConfig.set("language", language);

    // A nonzero result means the language could not be loaded. English is then used, and the
    // second result is not checked.
    if (HGBaseText.setLanguage() != 0) {
      HGBaseConfig.set("language", "lan.en");
      HGBaseText.setLanguage();
    }

    actualizeText();
  }

  @Override
  public void setStatusText(String text) {
    // The argument is a message key, not display text. The status bar resolves it itself, and the
    // cast relies on the bar set in the constructor.
    getUpdaterStatusBar().setCurrentMsgKey(text);
  }

  /**
   * Liefert die spezielle Statusleiste des Updaters.
   * @return Statusleiste
   */
  private PrileRoStatusBar getUpdaterStatusBar() {
    return (PrileRoStatusBar) this.getStatusBar();
  }

  public static void main(String[] args) {
    // Arguments by position: source, destination folder, language, app file name. Missing ones
    // become null and are reported by checkParameter.
    String sourceFile = args.length > 0 ? args[0] : null;
    String destFolder = args.length > 1 ? args[1] : null;
    String language = args.length > 2 ? args[2] : null;
    String appFileName = args.length > 3 ? args[3] : null;

    new PrileRo(sourceFile, destFolder,
        language, appFileName);
  }
}
