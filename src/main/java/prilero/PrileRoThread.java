package prilero;

import hgb.lib.HGBaseFileTools;
import hgb.lib.HGBaseTools;

import java.io.File;

/**
 * Fuehrt in einem eigenen Thread das Update durch.
 */
public class PrileRoThread extends Thread {

  /**
   * Message-Key (Sprachdatei): Warten.
   */
  private static final String MSGKEY_WAITING
    = "dlg.waiting";

  /**
   * Message-Key (Sprachdatei): Kopiere Datei...
   */
  private static final String MSGKEY_COPYFILE
    = "dlg.copyfile";

  /**
   * Message-Key (Sprachdatei): Fehler beim Kopieren der Datei.
   */
  private static final String MSGKEY_COPYFILE_ERR
    = "err.copyfile";

  /**
   * Message-Key (Sprachdatei): Dateien werden gelöscht.
   */
  private static final String MSGKEY_DELETE_SOURCE_FILE
    = "dlg.deletesourcefile";

  /**
   * Message-Key (Sprachdatei): App wird neu gestartet.
   */
  private static final String MSGKEY_RESTART
    = "dlg.restart";

  /**
   * Message-Key (Sprachdatei): App konnte nicht gestartet werden.
   */
  private static final String MSGKEY_START_APP_ERR
    = "err.startapp";

  /**
   * Hauptfenster.
   */
  private PrileRo mainFrame;

  /**
   * Pfad und Dateiname der Quelldatei (z.B. JAR-Datei)
   */
  private String sourceFile;

  /**
   * Zielordner (=aktuelle App)
   */
  private String destFolder;

  /**
   * Dateiname der App, die nach dem Update gestart werden soll.
   */
  private String appFileName;

  /**
   * Konstruktor. Legt den Thread an, um das Update durchzufuehren.
   * @param mainFrame Hauptfenster
   * @param sourceFile Pfad und Dateiname der Quelldatei (z.B. JAR-Datei)
   * @param destFolder Zielordner (=aktuelle App)
   * @param appFileName App-Filename (nach der Installation; z.B. EPS_Win.jar)
   */
  public PrileRoThread(PrileRo mainFrame,
    String sourceFile, String destFolder, String appFileName) {
    this.mainFrame = mainFrame;
    this.sourceFile = sourceFile;
    this.destFolder = destFolder;
    this.appFileName = appFileName;
  }

  @Override
  public void run() {
    int exitCode = 0;

    // Der Nutzer erfaehrt, dass das Update gestartet wird
    mainFrame.setStatusProgress(1);

    // Warten, 1 Sek.
    setStatusText(MSGKEY_WAITING);
    // The waiting message stays visible for at least one second before copying starts.
    HGBaseTools.sleep(1000L);

    // Datei oder Ordner+Dateien kopieren
    setStatusText(MSGKEY_COPYFILE);
    // The source is deleted only after a complete copy, so after a failed copy it stays in place.
    // The result of the deletion is not checked.
    if (copyFile(sourceFile, destFolder)) {
      // Quelldateien entfernen
      setStatusText(MSGKEY_DELETE_SOURCE_FILE);
      deleteFile(sourceFile);

      // Updater-App nun beenden und die Programm-App starten
      setStatusText(MSGKEY_RESTART);
      String appFilePath = getAppFilePath(appFileName, destFolder);
      // The exit code stays 0 only when both the copy and the app start succeed. Either failure
      // shows a dialog and then exits with 1.
      if (HGBaseTools.startJARApp(appFilePath, null, false)) {
        mainFrame.setStatusProgress(0);
      } else {
        // Fehlermeldung
        showErrorDialog(MSGKEY_START_APP_ERR);
        exitCode = 1;
      }

    } else {
      // Fehlermeldung
      showErrorDialog(MSGKEY_COPYFILE_ERR);
      exitCode = 1;
    }

    // Update-App beenden
    System.exit(exitCode);
  }

  /**
   * Versucht, eine Datei oder all ihre Unterdateien in einen Zielordner zu kopieren.
   * Im letzteren Fall kann ggf. der Erstordner einfach eingespart werden.
   * Kopiert z.B.: {source}/xyz/file.name nach {dest}/xyz/file.name
   *         oder: {source}/xyz/file.name nach {dest}/file.name
   * @param sourceFile Pfad und Dateiname der Quelldatei (z.B. JAR-Datei)
   * @param destFolder Zielordner
   * @return true=Methode ist erfolgreich, false=Fehler
   */
  private boolean copyFile(String sourceFile, String destFolder) {
    boolean isDone = false;
    File sourceFileObject = new File(sourceFile);
    File destFolderObject = new File(destFolder);

    // A single file is copied into destFolder. Anything else is treated as a folder: its contents
    // go into destFolder, not the folder itself.
    if (sourceFileObject.isFile()) {
      // Eine Datei kopieren
      isDone = HGBaseFileTools.copyFile(sourceFileObject, destFolderObject);
    } else {
      // Kopiere die Dateien und Ordner des Quellenordners
      sourceFileObject = skipFirstDirectoryIfOnlySubfolder(sourceFileObject);
      isDone = copyFolder(sourceFileObject, destFolderObject);
    }

    return isDone;
  }

  /**
   * Ueberspring den ersten Ordner, wenn dieser nur ein Ordner enthaelt.
   * In diesem Fall wird der Unterordner zurueckgeliefert.
   * @param folderToCheck Ordner, der untersucht werden soll
   * @return ggf. ein Unterordner
   */
  private File skipFirstDirectoryIfOnlySubfolder(File folderToCheck) {
    File[] files = folderToCheck.listFiles();

    // Only one level is skipped. For example, a source holding just the directory "app" copies the
    // contents of app into dest. One file or several entries leave the source unchanged.
    if (files.length == 1 && files[0].isDirectory()) {
      return files[0];
    }

    return folderToCheck;
  }

  /**
   * Kopiert einen Ordner und ihren Inhalt (inkl. Unterordner).
   * @param sourceFolder Quellordner
   * @param destFolder Zielordner
   * @return true=Methode ist erfolgreich, false=Fehler
   */
  private boolean copyFolder(File sourceFolder, File destFolder) {
    boolean isDone = true;

    if (sourceFolder.isDirectory()) {
      // Alle Dateien im Ordner untersuchen
      for (File f : sourceFolder.listFiles()) {
        if (f.isDirectory()) {
          // Unterordner
          File newDestFolder = new File(destFolder, f.getName());
          // Existing subfolders are reused, so copied files are merged into the existing tree. The
          // first failure stops the copy, and files copied before it stay in place.
          if (newDestFolder.exists() || (newDestFolder.mkdir())) {
            isDone = copyFolder(f, newDestFolder);
          } else {
            isDone = false;
          }
        } else {
          // Datei
          isDone = HGBaseFileTools.copyFile(f, destFolder);
        }

        // Bei einem Fehler brechen wir hier ab
        if (!isDone) {
          break;
        }
      }
    } else {
      // A source that is not a directory counts as a failure.
      isDone = false;
    }

    return isDone;
  }

  /**
   * Loescht eine Datei oder einen Ordner (und alle Unterdateien`-ordner).
   * @param file wird geloescht
   */
  private void deleteFile(String file) {
    deleteFile(new File(file));
  }

  /**
   * Loescht eine Datei oder einen Ordner (und alle Unterdateien`-ordner).
   * @param file wird geloescht
   */
  private void deleteFile(File file) {
    if (file.isFile()) {
      HGBaseFileTools.deleteFileNowOrOnExit(file);
    } else if (file.isDirectory()) {
      // Alle Dateien im Ordner loeschen
      for (File fileInFolder : file.listFiles()) {
        deleteFile(fileInFolder);
      }

      // Den leeren Ordner auch entfernen
      HGBaseFileTools.deleteFileNowOrOnExit(file);
    }
  }

  /**
   * Liefert Pfad und Dateiname der App im Zielordner.
   * @param appFileName App-Filename, ggf. mit Pfad (z.B. EPS_Win.jar)
   * @param destFolder Zielordner
   */
  private String getAppFilePath(String appFileName, String destFolder) {
    // Only the file name of the app path is kept. For example, "/tmp/x/EPS_Win.jar" with
    // destination "/opt/eps" gives "/opt/eps/EPS_Win.jar".
    return new File(destFolder, new File(appFileName).getName()).getAbsolutePath();
  }

  /**
   * Setzt einen Statustext für das Hauptfenster.
   * @param msgKey Message-Key für die Sprachdatei
   */
  private void setStatusText(String msgKey) {
    mainFrame.setStatusText(msgKey);
  }

  /**
   * Zeigt eine Fehlermeldung an.
   * @param msgKey Message-Key für die Sprachdatei
   */
  private void showErrorDialog(String msgKey) {
    mainFrame.showErrorDialog(msgKey);
  }
}
