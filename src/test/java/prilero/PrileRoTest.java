package prilero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests von PrileRo; jeder Lauf startet das Programm in einer eigenen JVM.
 */
public class PrileRoTest {

  /**
   * Temporaerer Ordner je Test.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Alle Texte, die Fenster und Dialoge im letzten Lauf gezeigt haben.
   */
  private String output;

  /**
   * Startet PrileRo; ein Beobachter gibt jeden neuen Text der Fenster aus und schliesst Dialoge.
   */
  public static class Run {

    /**
     * Startpunkt des Laufs.
     * @param args Argumente fuer PrileRo
     */
    public static void main(String[] args) {
      Set<String> seen = new HashSet<>();
      Set<Window> opened = new HashSet<>();
      Thread watcher = new Thread(() -> {
        while (true) {
          try {
            SwingUtilities.invokeAndWait(() -> {
              for (Window w : Window.getWindows()) {
                if (w.isShowing()) {
                  print(w, seen);
                  // OK only once the dialog has waited for it a moment, as a user's click would.
                  if (w instanceof JDialog && !opened.add(w)) {
                    w.dispose();
                  }
                }
              }
            });
            Thread.sleep(100);
          } catch (Exception e) {
            return;
          }
        }
      });
      watcher.setDaemon(true);
      watcher.start();
      PrileRo.main(args);
    }

    /**
     * Gibt jeden neuen Label-Text einer Komponente aus.
     * @param c Komponente
     * @param seen schon ausgegebene Texte
     */
    private static void print(Component c, Set<String> seen) {
      if (c instanceof JLabel && seen.add(((JLabel) c).getText())) {
        System.out.println(((JLabel) c).getText());
      } else if (c instanceof Container) {
        for (Component child : ((Container) c).getComponents()) {
          print(child, seen);
        }
      }
    }
  }

  /**
   * Die App, die PrileRo startet: schreibt "started" in ihren Arbeitsordner.
   */
  public static class App {

    /**
     * Startpunkt der App.
     * @param args nicht genutzt
     */
    public static void main(String[] args) throws Exception {
      Files.writeString(Path.of("started"), "ok");
    }
  }

  /**
   * Startet PrileRo in einer eigenen JVM und merkt sich, was es zeigt.
   * @param args Argumente
   * @return Exit-Code
   */
  private int run(String... args) throws Exception {
    File out = tmp.newFile();
    List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
      "-cp", "target/classes" + File.pathSeparator + "target/test-classes", Run.class.getName()));
    command.addAll(Arrays.asList(args));
    Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(out)
      .start();
    assertTrue(process.waitFor(60, TimeUnit.SECONDS));
    output = Files.readString(out.toPath());
    return process.exitValue();
  }

  /**
   * Prueft, dass der letzte Lauf den Text eines Message-Keys gezeigt hat.
   * @param language Sprachkennung, z.B. lan.en
   * @param key Message-Key
   */
  private void assertShown(String language, String key) throws Exception {
    Properties texts = new Properties();
    try (InputStream in = getClass().getResourceAsStream("/xml/" + language + ".xml")) {
      texts.loadFromXML(in);
    }
    assertTrue(key + ": " + output, output.contains(texts.getProperty(key)));
  }

  /**
   * Legt eine Datei samt Ordnern an.
   * @param path Pfad unter dem temporaeren Ordner
   * @return Datei
   */
  private File write(String path) throws Exception {
    File file = new File(tmp.getRoot(), path);
    file.getParentFile().mkdirs();
    Files.writeString(file.toPath(), path);
    return file;
  }

  /**
   * Legt die App als JAR-Datei samt Ordnern an.
   * @param path Pfad unter dem temporaeren Ordner
   * @return JAR-Datei
   */
  private File writeApp(String path) throws Exception {
    File file = write(path);
    Manifest manifest = new Manifest();
    manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, App.class.getName());
    String entry = App.class.getName().replace('.', '/') + ".class";
    try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(file.toPath()), manifest);
        InputStream in = getClass().getResourceAsStream("/" + entry)) {
      out.putNextEntry(new JarEntry(entry));
      in.transferTo(out);
    }
    return file;
  }

  /**
   * Wartet, bis die App im Ordner gestartet ist.
   * @param folder Arbeitsordner der App
   * @return true=gestartet
   */
  private static boolean appStarted(String folder) throws Exception {
    File marker = new File(folder, "started");
    for (int i = 0; i < 100 && !marker.exists(); i++) {
      Thread.sleep(100);
    }
    return marker.exists();
  }

  /**
   * Die neue JAR-Datei ersetzt die alte, die Quelle verschwindet, die App startet.
   */
  @Test
  public void updatesFromFile() throws Exception {
    File source = writeApp("new/App.jar");
    long length = source.length();
    String dest = write("app/App.jar").getParent();

    assertEquals(0, run(source.getPath(), dest, "lan.en"));
    assertShown("lan.en", "dlg.waiting");
    assertEquals(length, new File(dest, "App.jar").length());
    assertFalse(source.exists());
    assertTrue(appStarted(dest));
  }

  /**
   * Ein Ordner wird ohne seinen einzigen Unterordner in den Baum des Ziels gemischt.
   */
  @Test
  public void updatesFromFolder() throws Exception {
    writeApp("upd/v2/App.jar");
    write("upd/v2/lib/new.txt");
    String dest = write("app/lib/old.txt").getParentFile().getParent();

    assertEquals(0, run(tmp.getRoot() + "/upd", dest, "lan.en", "App.jar"));
    assertTrue(new File(dest, "lib/new.txt").exists());
    assertTrue(new File(dest, "lib/old.txt").exists());
    assertFalse(new File(dest, "v2").exists());
    assertFalse(new File(tmp.getRoot(), "upd").exists());
    assertTrue(appStarted(dest));
  }

  /**
   * Jedes fehlende oder falsche Argument zeigt seinen Text und endet mit 1 ohne Kopie.
   */
  @Test
  public void rejectsBadArguments() throws Exception {
    String jar = writeApp("new/App.jar").getPath();
    String dest = tmp.newFolder("app").getPath();
    String file = write("file.txt").getPath();
    String[][] cases = {
      {"err.sourcefilenull"},
      {"err.sourcefilenotexists", jar + ".missing"},
      {"err.destfoldernull", jar},
      {"err.destfoldernotexists", jar, file},
      {"err.languagenull", jar, dest},
      {"err.invalidappname", jar, dest, "lan.en", "App.exe"},
    };
    for (String[] c : cases) {
      assertEquals(c[0], 1, run(Arrays.copyOfRange(c, 1, c.length)));
      assertShown("lan.en", c[0]);
    }
    assertEquals(0, new File(dest).list().length);
  }

  /**
   * Die Sprache lan.de zeigt deutsche Texte, eine unbekannte Sprache englische.
   */
  @Test
  public void showsChosenLanguage() throws Exception {
    String jar = writeApp("new/App.jar").getPath();
    String file = write("file.txt").getPath();

    assertEquals(1, run(jar, file, "lan.de"));
    assertShown("lan.de", "err.destfoldernotexists");
    assertEquals(1, run(jar, file, "lan.xx"));
    assertShown("lan.en", "err.destfoldernotexists");
  }

  /**
   * Eine fehlgeschlagene Kopie behaelt die Quelle, eine fehlende App wird gemeldet.
   */
  @Test
  public void reportsFailures() throws Exception {
    String source = writeApp("upd/App.jar").getParent();
    write("upd/lib/new.txt");
    String dest = write("app/lib").getParent();

    assertEquals(1, run(source, dest, "lan.en", "App.jar"));
    assertShown("lan.en", "err.copyfile");
    assertTrue(new File(source, "lib/new.txt").exists());

    assertEquals(1, run(source + "/App.jar", dest, "lan.en", "Other.jar"));
    assertShown("lan.en", "err.startapp");
  }
}
