/*
 * Stand-in for the gamepad SDK's storage scan task under its shrunk name
 * (engine.main.storage.ExternalStorageScanTask); not in the tree. Runs the scanner's scan.
 */
package engine.main.storage;

public final class ExternalStorageScanTask implements Runnable {
    private final ExternalStorageScanner scanner;

    public ExternalStorageScanTask(ExternalStorageScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        scanner.scan();
    }
}
