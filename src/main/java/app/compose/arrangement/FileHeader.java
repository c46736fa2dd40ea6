/*
 * Stores a fixed 24-byte binary header of two ints and two longs, read from and written to a file
 * with Java's big-endian Data streams. readFrom and writeTo use the same field order (major,
 * minor, createdAt, updatedAt), so a header written and read back compares equal through equals
 * and hashCode, which both cover all four fields.
 */
package app.compose.arrangement;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileHeader {
    public final int major;
    public final int minor;
    public final long createdAt;
    public final long updatedAt;

    public FileHeader(int major, int minor, long createdAt, long updatedAt) {

        this.major = major;
        this.minor = minor;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public static FileHeader readFrom(File file) throws IOException {

        try (DataInputStream is = new DataInputStream(new FileInputStream(file))) {

            // Java evaluates arguments left to right, so the reads follow the write order; a file
            // shorter than 24 bytes throws EOFException, and bytes past the 24th are ignored.
            return new FileHeader(is.readInt(), is.readInt(), is.readLong(), is.readLong());
        }
    }

    public final void writeTo(File file) throws IOException {
        // Removes any existing file before writing; the boolean result of delete is not checked.
        file.delete();
        // The output is exactly 4 + 4 + 8 + 8 = 24 bytes.
        try (DataOutputStream os = new DataOutputStream(new FileOutputStream(file))) {
            os.writeInt(this.major);
            os.writeInt(this.minor);
            os.writeLong(this.createdAt);
            os.writeLong(this.updatedAt);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof FileHeader)) return false;

        FileHeader that = (FileHeader) other;
        return (this.minor == that.minor) && (this.createdAt == that.createdAt) && (this.major == that.major) && (this.updatedAt == that.updatedAt);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(minor, createdAt, major, updatedAt);
    }

}
