/*
 * Persists one object of type T per file in the app's private storage with Java serialization, so
 * writes only succeed for serializable values. Each instance keys its files off the constructor's
 * name: the no-argument methods use that name itself, and the filename overloads use name, an
 * underscore and the filename. Reads return null on any failure and delete the file they could not
 * read, so the next read of that key starts empty.
 */
package tormelia.ir.splibrary.customCash;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SpCashe<T> {
    String name;
    public final String DefaultFilaPath = "";
    Context context;

    private String getFilePath() {
        return "/" + this.name;
    }

    public SpCashe(Context context, String name) {
        this.name = name;
        this.context = context;
    }

    /**
     * Returns false without touching storage when filename is null or empty; otherwise writes to
     * name_filename, e.g. name "user" and filename "42" give the file user_42. MODE_PRIVATE
     * replaces earlier content, and a NotSerializableException, being an IOException, also ends in
     * false.
     */
    public boolean serializeObject(T obj, String filename) {
        ObjectOutputStream os;
        FileOutputStream fileOutputStream;
      if (filename != null && !filename.isEmpty()) {
            try {
                fileOutputStream = this.context.openFileOutput(this.name+"_"+filename, Context.MODE_PRIVATE);
                os = new ObjectOutputStream(fileOutputStream);
                os.writeObject(obj);
                os.close();
                return true;
            } catch (IOException e) {e.printStackTrace();}
        }

        return false;
    }

    /**
     * Writes the base file named exactly after name, which the filename overloads never read or
     * write.
     */
    public boolean serializeObject(T obj) {
        ObjectOutputStream os;
        FileOutputStream fileOutputStream;

            try {
                fileOutputStream = this.context.openFileOutput(this.name, Context.MODE_PRIVATE);
                os = new ObjectOutputStream(fileOutputStream);
                os.writeObject(obj);
                os.close();
                return true;
            } catch (IOException e) {e.printStackTrace();}


        return false;
    }

    /**
     * Reads name_filename; null comes back for a null or empty filename, a missing file, a bad
     * stream or an unknown class.
     */
    public T deserializeObject(String filename) {
        FileInputStream fis;
        ObjectInputStream is;
        T obj = null;
        if (filename != null && !filename.isEmpty()) {
            try {
                fis = this.context.openFileInput(this.name+"_"+filename);
                is = new ObjectInputStream(fis);
                // The cast is unchecked because T is erased, so an object of another class is
                // returned here and only fails where the caller uses it.
                obj = (T) is.readObject();
                is.close();
            } catch (IOException e) {
                e.getLocalizedMessage();
                // The broken entry is the suffixed file; the base file is another entry.
                this.context.deleteFile(this.name+"_"+filename);
                Log.i("IOException1", String.valueOf(e.getMessage()));

                e.printStackTrace();
            } catch (ClassNotFoundException e) {
               this.context.deleteFile(this.name+"_"+filename);
                Log.i("IOException2", e.getMessage());

                e.printStackTrace();
            }
        }
        return obj;
    }

    /**
     * Reads the base file; on failure clearAllCashe deletes it, leaving every name_filename file
     * in place.
     */
    public T deserializeObject() {
        FileInputStream fis;
        ObjectInputStream is;
        T obj = null;

            try {
                fis = this.context.openFileInput(this.name);
                is = new ObjectInputStream(fis);
                obj = (T) is.readObject();
                is.close();
            } catch (IOException e) {
                e.getLocalizedMessage();
                clearAllCashe();
                // End of file, as in a truncated file, has no message.
                Log.i("IOException1", String.valueOf(e.getMessage()));

                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                clearAllCashe();
                Log.i("IOException2", e.getMessage());

                e.printStackTrace();
            }

        return obj;
    }

    /**
     * Removes only the base file; files written through the filename overloads stay on disk.
     */
    public void clearAllCashe() {
        this.context.deleteFile(this.name);
    }
}
