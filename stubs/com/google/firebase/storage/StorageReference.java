// Stand-in for a Firebase Storage reference: a path in the bucket folder (see FirebaseStorage); its download URL is the object's file URL.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileNotFoundException;

public final class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String childPath) {
        // Slashes are not normalized here, unlike Firebase, which trims and collapses them.
        return new StorageReference(path.isEmpty() ? childPath : path + "/" + childPath);
    }

    /** Succeeds with the object's URL when the bucket holds it, and fails when it doesn't. */
    public Task<Uri> getDownloadUrl() {
        String bucket = System.getProperty("storage.bucket");
        File object = new File(bucket == null ? "" : bucket, path);
        if (bucket == null || !object.isFile()) {
            return new Task<>(null, new FileNotFoundException("Object does not exist at location: " + path));
        }
        return new Task<>(Uri.fromFile(object.getAbsoluteFile()), null);
    }
}
