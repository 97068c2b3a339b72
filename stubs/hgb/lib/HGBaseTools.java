// Replacement of the hgb framework, written for this project: only the members PrileRo uses.
package hgb.lib;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Allgemeine Hilfsmethoden.
 */
public final class HGBaseTools {

  /**
   * Keine Instanzen.
   */
  private HGBaseTools() {
  }

  /**
   * Wartet die angegebene Zeit.
   * @param millis Millisekunden
   */
  public static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Startet eine JAR-Datei mit dem laufenden Java in einem eigenen Prozess, der im Ordner der
   * JAR-Datei laeuft und dieses Programm ueberlebt.
   * @param jarPath Pfad der JAR-Datei
   * @param args Argumente fuer die App oder null
   * @param waitFor true=auf das Ende der App warten
   * @return true=gestartet, false=Datei fehlt oder Start fehlgeschlagen
   */
  public static boolean startJARApp(String jarPath, String[] args, boolean waitFor) {
    File jar = new File(jarPath);
    if (!jar.isFile()) {
      return false;
    }
    List<String> command = new ArrayList<>(Arrays.asList(
      new File(System.getProperty("java.home"), "bin/java").getPath(), "-jar", jar.getPath()));
    if (args != null) {
      command.addAll(Arrays.asList(args));
    }
    try {
      Process process = new ProcessBuilder(command).directory(jar.getAbsoluteFile().getParentFile())
        .inheritIO().start();
      if (waitFor) {
        process.waitFor();
      }
      return true;
    } catch (IOException e) {
      return false;
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return true;
    }
  }
}
