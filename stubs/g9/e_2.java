// Stand-in for a Firebase Storage reference: a path in the bucket folder (see a_2); its download URL is the object's file URL.
package g9;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileNotFoundException;

public final class e_2 {
    private final String path;

    e_2(String path) {
        this.path = path;
    }

    public e_2 a(String childPath) {
        return new e_2(path.isEmpty() ? childPath : path + "/" + childPath);
    }

    /** Succeeds with the object's URL when the bucket holds it, and fails when it doesn't. */
    public Task<Uri> b() {
        String bucket = System.getProperty("storage.bucket");
        File object = new File(bucket == null ? "" : bucket, path);
        if (bucket == null || !object.isFile()) {
            return new Task<>(null, new FileNotFoundException("Object does not exist at location: " + path));
        }
        return new Task<>(Uri.fromFile(object.getAbsoluteFile()), null);
    }
}
