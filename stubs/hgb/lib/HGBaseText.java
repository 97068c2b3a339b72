// Replacement of the hgb framework, written for this project: only the members PrileRo uses.
package hgb.lib;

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
    Properties loaded = HGBaseConfig.loadResource("/xml/" + language + ".xml");
    if (loaded == null) {
      return 1;
    }
    texts = loaded;
    return 0;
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
