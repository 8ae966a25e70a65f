package com.dalbeto.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * A small key/value file. Every get reads the file and every put writes it, so any number of
 * CacheFile objects on the same path share the values, also across runs. A key never put reads
 * as "".
 */
public class CacheFile {
    private final File file;

    public CacheFile(String path) {
        this.file = new File(path);
    }

    public String get(String key) {
        synchronized (CacheFile.class) {
            String value = load().getProperty(key);
            return value == null ? "" : value;
        }
    }

    public void put(String key, String value) {
        synchronized (CacheFile.class) {
            Properties values = load();
            values.setProperty(key, value == null ? "" : value);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
                values.store(out, null);
            } catch (IOException e) {
                // An unwritable file keeps its old values.
            }
        }
    }

    private Properties load() {
        Properties values = new Properties();
        if (file.isFile()) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                values.load(in);
            } catch (IOException e) {
                // An unreadable file reads as empty.
            }
        }
        return values;
    }
}
