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
    try (InputStream in = HGBaseConfig.class.getResourceAsStream(resource)) {
      if (in != null) {
        SETTINGS.loadFromXML(in);
      }
    } catch (IOException e) {
      // Ohne Einstellungen gelten die Vorgaben der Aufrufer.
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
