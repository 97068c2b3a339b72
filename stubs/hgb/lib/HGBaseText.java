// Replacement of the hgb framework, written for this project: only the members PrileRo uses.
package hgb.lib;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Sprachabhaengige Texte aus der Sprachdatei /xml/{language}.xml.
 */
public final class HGBaseText {

  /**
   * Texte der aktuellen Sprache.
   */
  private static Properties texts = new Properties();

  /**
   * Keine Instanzen.
   */
  private HGBaseText() {
  }

  /**
   * Laedt die Sprachdatei, die die Einstellung "language" nennt (z.B. lan.en).
   * @return 0=geladen, 1=Sprache fehlt oder ist nicht ladbar
   */
  public static int setLanguage() {
    String language = HGBaseConfig.get("language", null);
    if (language == null) {
      return 1;
    }
    try (InputStream in = HGBaseText.class.getResourceAsStream("/xml/" + language + ".xml")) {
      if (in == null) {
        return 1;
      }
      Properties loaded = new Properties();
      loaded.loadFromXML(in);
      texts = loaded;
      return 0;
    } catch (IOException e) {
      return 1;
    }
  }

  /**
   * Liefert den Text eines Message-Keys in der aktuellen Sprache.
   * @param key Message-Key
   * @return Text, oder der Key selbst, wenn er fehlt
   */
  public static String getText(String key) {
    return texts.getProperty(key, key);
  }
}
