// Replacement of the hgb framework, written for this project: only the members PrileRo uses.
package hgb.lib;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Einstellungen des Programms.
 */
public final class HGBaseConfig {

  /**
   * Aktuelle Einstellungen.
   */
  private static final Properties SETTINGS = new Properties();

  /**
   * Keine Instanzen.
   */
  private HGBaseConfig() {
  }

  /**
   * Laedt die Einstellungen aus einer Ressource (Properties-XML); fehlt sie, bleiben sie leer.
   * @param resource Ressourcenpfad, z.B. /xml/settings.xml
   */
  public static void load(String resource) {
    Properties loaded = loadResource(resource);
    if (loaded != null) {
      SETTINGS.putAll(loaded);
    }
  }

  /**
   * Liest eine Properties-XML-Ressource.
   * @param resource Ressourcenpfad
   * @return Inhalt, oder null, wenn sie fehlt oder nicht lesbar ist
   */
  static Properties loadResource(String resource) {
    try (InputStream in = HGBaseConfig.class.getResourceAsStream(resource)) {
      if (in == null) {
        return null;
      }
      Properties loaded = new Properties();
      loaded.loadFromXML(in);
      return loaded;
    } catch (IOException e) {
      return null;
    }
  }

  /**
   * Setzt eine Einstellung; null entfernt sie.
   * @param key Schluessel
   * @param value Wert oder null
   */
  public static void set(String key, String value) {
    if (value == null) {
      SETTINGS.remove(key);
    } else {
      SETTINGS.setProperty(key, value);
    }
  }

  /**
   * Liefert eine Einstellung.
   * @param key Schluessel
   * @param defaultValue Wert, wenn die Einstellung fehlt
   * @return Wert
   */
  public static String get(String key, String defaultValue) {
    return SETTINGS.getProperty(key, defaultValue);
  }
}
