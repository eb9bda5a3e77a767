/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package amazing.photoshop.images;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "amazing.photoshop.images.permission.C2D_MESSAGE";
    }
}
