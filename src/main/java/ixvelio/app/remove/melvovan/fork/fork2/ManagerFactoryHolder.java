package ixvelio.app.remove.melvovan.fork.fork2;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;

final class ManagerFactoryHolder {
    private static final DefaultManagerFactory instance = new DefaultManagerFactory();

    public static DefaultManagerFactory currentFactory() {
        return ActivityHelper.checkLevel() <= 0 ? instance : null;
    }

    public static DefaultManagerFactory get() {
        return currentFactory();
    }
}
