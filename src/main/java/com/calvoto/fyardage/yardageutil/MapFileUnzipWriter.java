/*
 * Extracts a zip stream into a target directory entry by entry, creating parent directories and
 * refusing entries whose canonical path leaves the target. After each written file it reports
 * written/expected to the listener. cancel sets a volatile flag that the copy loop checks before
 * each buffer write, so it can be called from another thread.
 */
package com.calvoto.fyardage.yardageutil;

import com.calvoto.fyardage.util.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CancellationException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 다운로드한 지도 zip 스트림을 대상 디렉토리에 압축 해제하는 클래스
 */

public class MapFileUnzipWriter {
    private static final String TAG = "MapFileUnzipWriter";
    private static final int BUFFER_SIZE = 4096;
    private InputStream inputStream;
    private String dest;
    /**
     * Used only as the progress denominator; it is never checked against the real entry count.
     */
    private int totalFileCount;

    OnDecompressListener listener;

    /**
     * Volatile so a cancel from another thread is seen by the unzipping thread.
     */
    volatile boolean isCanceled = false;

    /**
     * @param inputStream   zip stream of the downloaded map file
     * @param totalFileSize number of files expected in the archive
     * @param targetDir     destination directory
     */
    public MapFileUnzipWriter(InputStream inputStream, int totalFileSize, String targetDir) {
        this.inputStream = inputStream;
        this.totalFileCount = totalFileSize;
        this.dest = targetDir;
    }

    /**
     * 압축 해제 진행 콜백
     */
    public interface OnDecompressListener {
        public void onDecompressProgress(float percent); // 0.0 ~ 1.0
    }

    public void setOnDecompressListener(OnDecompressListener l) {
        this.listener = l;
    }

    public void cancel() {
        isCanceled = true;
    }

    /**
     * Single use: finally closes and drops the input stream, so a second call fails with
     * NormevelDownloadUnzipException. Any failure, cancel included, surfaces as that exception.
     */
    public void unzip() throws MapDownloadTask.NormevelDownloadUnzipException {
        ZipInputStream mZis = null;
        BufferedInputStream mBis = null;
        FileOutputStream mFos = null;

        try {
            mZis = new ZipInputStream(inputStream);
            ZipEntry entry;
            int unzippedFileCount = 0;
            // Canonical paths resolve "..", e.g. entry "../x" under /a/b becomes /a/x, fails both
            // tests and ends the unzip.
            String destCanonicalPath = new File(dest).getCanonicalPath();

            while ((entry = mZis.getNextEntry()) != null) {
                String fileName = dest + "/" + entry.getName();

                String entryCanonicalPath = new File(fileName).getCanonicalPath();
                // The separator is appended so a sibling such as /a/bc does not pass as inside
                // /a/b.
                if (!entryCanonicalPath.equals(destCanonicalPath)
                        && !entryCanonicalPath.startsWith(destCanonicalPath + File.separator)) {
                    throw new IOException("Zip entry is outside of the target directory: " + entry.getName());
                }

                Logger.d(TAG, "unzip: " + fileName);
                // For a directory entry such as "maps/" the name ends in "/", so with dest "/d"
                // this yields "/d/maps", the directory itself.
                String dirPath = fileName.substring(0, fileName.lastIndexOf("/"));
                dirChecker(dirPath);

                // 디렉토리면 다음 엔트리로 넘김
                if (entry.isDirectory()) {
                    // Directory entries are not counted toward progress.
                    continue;
                }

                /**
                 * 해당 유닛파일 출력 스트림
                 */
                mBis = new BufferedInputStream(mZis, BUFFER_SIZE);
                mFos = new FileOutputStream(fileName);

                // Flushed after every write, which is why closing only mFos later loses no data.
                BufferedOutputStream bos = new BufferedOutputStream(mFos);
                int lenRead;
                byte[] buf = new byte[BUFFER_SIZE];

                // read returns -1 at the entry's end; a cancel leaves a partial file behind for
                // the caller to remove.
                while ((lenRead = mBis.read(buf)) >= 0) {
                    /* 압축 해제 중지 */
                    if (isCanceled) {
                        throw new CancellationException();
                    }

                    bos.write(buf, 0, lenRead); // 하나의 유닛파일 출력
                    bos.flush();

                    // Sleep(0) throws when the thread was interrupted, which also ends the unzip
                    // with the exception.
                    Thread.sleep(0);
                }

                // closing streams
                try {
                    // Moves the stream past the current entry before getNextEntry.
                    mZis.closeEntry();
                } catch (Exception e) {

                }

                try {
                    mFos.close();
                } catch (Exception e) {

                }

                // Nulled so finally does not close it a second time.
                mFos = null;

                unzippedFileCount++;
                OnDecompressListener listener = this.listener;
                if (listener != null) {
                    // E.g. 5 of 20 files gives 0.25, which MapDownloadTask maps to 35.
                    listener.onDecompressProgress(unzippedFileCount / (float) totalFileCount);
                }
            }
            mZis.close();
        } catch (Exception e) {
            // Every failure, including cancel and the path check, becomes this one type, and the
            // original exception is not attached.
            throw new MapDownloadTask.NormevelDownloadUnzipException();
        } finally {
            // closing streams
            try {
                // Each close has its own try because any of these may be null or already closed.
                mZis.close();
            } catch (Exception e) {

            }

            try {
                mFos.close();
            } catch (Exception e) {

            }

            try {
                inputStream.close();
            } catch (Exception e) {

            }

            inputStream = null;
        }
    }

    /**
     * 해당 디렉토리가 없다면 만든다.
     */
    private void dirChecker(String path) {
        // Creates missing parents as well; if that fails, opening the file afterwards fails and
        // ends the unzip.
        File f = new File(path);

        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }

}
