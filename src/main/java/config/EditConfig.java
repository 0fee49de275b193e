/*
 * Shared static fields with no locking or reset; each value stays until a screen overwrites it.
 */
package config;

/**
 * The export choices, carried between screens in static fields: CutVideo sets the range,
 * ConvertParameter the rest, and Done reads them all and sets outputPath.
 */
public class EditConfig {
    public static String path, outputPath, outputFormat;
    public static int startMs, endMs, quality, videoCodec, outputWidth, outputHeight;
}
