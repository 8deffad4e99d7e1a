package ixvelio.app.remove.melvovan.fork.fork2.fork1;

public final class R {

    private R() {
    }
}
