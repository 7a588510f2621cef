/*
 * Provides static file helpers: writing a string or JSON-serialised object over a file, writing
 * plain text, reading a stream into one string, and creating a uniquely named temp file in the app
 * cache directory.
 */
package app.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class FileUtils {
    /**
     * Determines whether the {@code file} exists or not.
     *
     * @param file a reference to the file whose existence is to be checked.
     * @return {@code true} if this file exists. {@code false} otherwise.
     */
    public static boolean fileExists(File file) {
        return file.exists();
    }

    private static <T> String toJsonString(T data) {
        if (data instanceof String) {
            return (String) data;
        }
        Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create();
        return gson.toJson(data);
    }

    /**
     * Returns true only when the bytes were written; a failure to create the file is just printed
     * and the open is attempted anyway.
     */
    public static <T> boolean writeObject(File file, T data) {

        if (!fileExists(file)) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        FileOutputStream out = null;
        try {
            // Append is false, so any existing content is replaced.
            out = new FileOutputStream(file, false);
            out.write(toBytes(data));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static <T> byte[] toBytes(T data) {
        return toJsonString(data).getBytes();
    }

    public static void writeText(File file, String text) throws IOException {
        try (FileWriter writer = new FileWriter(file)) {
            writer.append(text);
            writer.flush();
        }
    }

    /**
     * Lines are joined with no separator, so "a\nb" yields "ab". Scanner hides read errors, which
     * is why ioException() is checked and rethrown afterwards.
     */
    public static String  readText(InputStream ins) throws IOException {
        String result = "";
        Scanner sc =null;
        try{
            sc = new Scanner(ins,"UTF-8");
            while (sc.hasNextLine()){
                result += sc.nextLine();
            }
            IOException ioException = sc.ioException();
            if(ioException != null){
                throw ioException;
            }
            return result;
        }finally {
            if(ins != null){
                ins.close();
            }
            if(sc != null){
                sc.close();
            }
        }
    }


    /**
     * The name is split at its last dot: "report.pdf" gives prefix "report" and suffix ".pdf", and
     * createTempFile puts a generated number between them. A name with no dot makes substring
     * throw, and a prefix under three characters, as in "ab.txt", makes createTempFile throw.
     */
    public static File createCacheFile(Context context, String filename) throws IOException{

        return File.createTempFile(filename.substring(0, filename.lastIndexOf(".")),
            filename.substring(filename.lastIndexOf(".")), context.getCacheDir());
    }
}
