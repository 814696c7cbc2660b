/*
 * open replays the journal into an access-ordered map from key to byte length, drops entries whose
 * files are gone, writes a compact journal and resets the redundant-line counter. get and put are
 * synchronized, and each appends one journal line. Either may then submit a CacheRefreshTask when
 * the total size exceeds the limit or the journal has grown redundant. trimToSize and rebuild
 * carry out the eviction and the compaction. The writer is null until rebuild first opens it, and
 * get and put both check it.
 */
package com.qualerix.mobile.lib.xbase.httpcache;

import com.qualerix.mobile.lib.base.thread.TaskExecutor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A least-recently-used cache of strings in a directory, one file a key, bounded in bytes. A
 * journal of PUT, READ and DEL lines keeps the use order across restarts; it is rewritten when
 * most of its lines no longer describe an entry.
 */
public class DiskCache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String JOURNAL = "journal";
    private static final int REBUILD_THRESHOLD = 2000;

    private final File directory;
    private final File journalFile;
    private final long maxSize;
    /**
     * The third argument true gives access order, so each key touched by get or put moves to the
     * end and iteration starts at the least recently used entry. The values are byte lengths.
     */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);
    /**
     * Sum of the byte lengths in entries; for example, PUT a 10 followed by PUT a 25 leaves 25,
     * not 35.
     */
    private long size;
    /**
     * Journal lines that no longer describe a live entry: replaced PUT lines, READ lines and DEL
     * lines.
     */
    private int redundantOpCount;
    /**
     * Append-mode journal writer; it is null until the first rebuild, and get and put treat null
     * as a closed cache.
     */
    Writer writer;

    private DiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.journalFile = new File(directory, JOURNAL);
        this.maxSize = maxSize;
    }

    /**
     * These steps must run in this order. The replay fills entries, rebuild writes them as a
     * compact journal and opens the writer, and onRebuilt zeroes the counter the replay set. A
     * cache that is over its limit after the replay is not trimmed here.
     */
    static DiskCache open(File directory, long maxSize) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("can't create " + directory);
        }
        DiskCache cache = new DiskCache(directory, maxSize);
        cache.readJournal();
        cache.rebuild();
        onRebuilt(cache);
        return cache;
    }

    /**
     * A missing journal leaves the cache empty. Lines of any other shape are skipped, but a
     * non-numeric size fails the whole open.
     */
    private void readJournal() throws IOException {
        if (!journalFile.exists()) {
            return;
        }
        int lines = 0;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(journalFile), UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines++;
                String[] parts = line.split(" ");
                if (parts.length == 3 && "PUT".equals(parts[0])) {
                    // Replacing a key subtracts its old length; for example, lengths 10 then 25
                    // give a size of 25.
                    Long previous = entries.put(parts[1], Long.parseLong(parts[2]));
                    size += Long.parseLong(parts[2]) - (previous == null ? 0 : previous);
                } else if (parts.length == 2 && "READ".equals(parts[0])) {
                    // Only touches the key so it moves to the most recent end; an unknown key
                    // changes nothing.
                    entries.get(parts[1]);
                } else if (parts.length == 2 && "DEL".equals(parts[0])) {
                    Long previous = entries.remove(parts[1]);
                    size -= previous == null ? 0 : previous;
                }
            }
        } catch (NumberFormatException e) {
            throw new IOException("bad journal " + journalFile, e);
        }
        // Entries whose files were deleted outside the journal are dropped, and their bytes are
        // subtracted.
        for (Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Long> entry = it.next();
            if (!new File(directory, entry.getKey()).exists()) {
                size -= entry.getValue();
                it.remove();
            }
        }
        // Every line beyond one per surviving entry is redundant; for example, 5 lines and 2
        // entries give 3.
        redundantOpCount = lines - entries.size();
    }

    /**
     * The map lookup counts as a use even if the file read then fails. A failed read returns null,
     * just like a miss.
     */
    public synchronized String get(String key) {
        if (writer == null || entries.get(key) == null) {
            return null;
        }
        StringBuilder content = new StringBuilder();
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(new File(directory, key)), UTF_8)) {
            char[] buffer = new char[4096];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                content.append(buffer, 0, count);
            }
            journal("READ " + key);
        } catch (IOException e) {
            return null;
        }
        // A READ line adds nothing that a rebuild would keep.
        redundantOpCount++;
        scheduleRefreshIfNeeded();
        return content.toString();
    }

    /**
     * Writes to key.tmp first and then renames it over the old file, so a failed write leaves the
     * previous file in place. If the old file exists and can't be deleted, the rename is not
     * tried.
     */
    public synchronized void put(String key, String value) throws IOException {
        if (writer == null) {
            throw new IOException("cache is closed");
        }
        // Size is counted in UTF-8 bytes, not in characters.
        byte[] bytes = value.getBytes(UTF_8);
        File tmp = new File(directory, key + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(bytes);
        }
        File file = new File(directory, key);
        if (file.exists() && !file.delete() || !tmp.renameTo(file)) {
            throw new IOException("can't write " + file);
        }
        // Only a replacement makes a line redundant, namely the earlier PUT line for the same key.
        Long previous = entries.put(key, (long) bytes.length);
        if (previous != null) {
            size -= previous;
            redundantOpCount++;
        }
        size += bytes.length;
        journal("PUT " + key + " " + bytes.length);
        scheduleRefreshIfNeeded();
    }

    /** Drops the least recently used entries until the cache fits its size. */
    void trimToSize() throws IOException {
        // The first entry in iteration order is the least recently used, so it is evicted first,
        // and each eviction appends a DEL line. An empty map ends the loop even if size is still
        // above maxSize.
        while (size > maxSize && !entries.isEmpty()) {
            Map.Entry<String, Long> eldest = entries.entrySet().iterator().next();
            entries.remove(eldest.getKey());
            size -= eldest.getValue();
            new File(directory, eldest.getKey()).delete();
            journal("DEL " + eldest.getKey());
            redundantOpCount++;
        }
    }

    boolean needsRebuild() {
        // Both bounds must hold: 2500 redundant lines with 3000 entries do not trigger a rebuild,
        // but with 1000 entries they do.
        return redundantOpCount >= REBUILD_THRESHOLD && redundantOpCount >= entries.size();
    }

    /** Rewrites the journal with one PUT line an entry, in use order. */
    synchronized void rebuild() throws IOException {
        // On the first call, from open, the writer is still null.
        if (writer != null) {
            writer.close();
        }
        File tmp = new File(directory, JOURNAL + ".tmp");
        try (Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmp), UTF_8))) {
            // Iteration runs from least to most recently used, so replaying the new journal
            // restores the same order.
            for (Map.Entry<String, Long> entry : entries.entrySet()) {
                out.write("PUT " + entry.getKey() + " " + entry.getValue() + "\n");
            }
        }
        // Uses the same delete-then-rename pattern as put.
        if (journalFile.exists() && !journalFile.delete() || !tmp.renameTo(journalFile)) {
            throw new IOException("can't replace " + journalFile);
        }
        // Opened in append mode, so later operations add their lines after the PUT lines just
        // written.
        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFile, true), UTF_8));
    }

    /**
     * Kept apart from rebuild, because rebuild itself leaves redundantOpCount unchanged.
     */
    static void onRebuilt(DiskCache cache) {
        cache.redundantOpCount = 0;
    }

    /**
     * Flushing after each line keeps the file in step with the in-memory map after every
     * operation.
     */
    private void journal(String line) throws IOException {
        writer.write(line + "\n");
        writer.flush();
    }

    /**
     * Submits a CacheRefreshTask for this cache while size is over maxSize or needsRebuild holds.
     * Each later get or put checks again and may submit another task while the condition lasts.
     */
    private void scheduleRefreshIfNeeded() {
        if (size > maxSize || needsRebuild()) {
            TaskExecutor.getInstance().submit(new CacheRefreshTask(this));
        }
    }
}
