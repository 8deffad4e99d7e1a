/*
 * Supplies an IntegrityComponent; InstanceHolder casts its builder to this type to obtain the
 * instance it caches.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

public interface ManagerSupplier {
    IntegrityComponent getManager();
}
