// Replacement of the hgb framework, written for this project: only the members PrileRo uses.
package hgb.lib;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Hilfsmethoden fuer Dateien.
 */
public final class HGBaseFileTools {

  /**
   * Keine Instanzen.
   */
  private HGBaseFileTools() {
  }

  /**
   * Liefert die Endung eines Dateinamens ohne Punkt.
   * @param fileName Dateiname, ggf. mit Pfad
   * @return Endung, oder "" ohne Endung
   */
  public static String getFileExtension(String fileName) {
    String name = new File(fileName).getName();
    int dot = name.lastIndexOf('.');
    return dot < 0 ? "" : name.substring(dot + 1);
  }

  /**
   * Kopiert eine Datei unter ihrem Namen in einen Ordner; eine alte Datei wird ersetzt.
   * @param sourceFile Quelldatei
   * @param destFolder Zielordner
   * @return true=kopiert, false=Fehler
   */
  public static boolean copyFile(File sourceFile, File destFolder) {
    try {
      Files.copy(sourceFile.toPath(), new File(destFolder, sourceFile.getName()).toPath(),
        StandardCopyOption.REPLACE_EXISTING);
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Loescht eine Datei sofort oder, wenn das nicht geht, beim Programmende.
   * @param file Datei
   */
  public static void deleteFileNowOrOnExit(File file) {
    if (!file.delete()) {
      file.deleteOnExit();
    }
  }
}
