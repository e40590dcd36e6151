/*
 * STAND-IN for the engine's settings: language and country of the phone, from microedition.locale
 * (for example "en-US").
 */
package unnamed;

final class Settings
{
    private static String locale = String.valueOf(System.getProperty("microedition.locale")) + "--";

    static String languageCode = locale.substring(0, locale.indexOf('-'));

    static String countryCode = locale.substring(locale.indexOf('-') + 1, locale.indexOf('-',
        locale.indexOf('-') + 1));
}
