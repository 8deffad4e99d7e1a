package app.scan

/** Where a scan (the search for a mask in a picture) stands; app.binding.Scanned is its result. */
abstract class ScanState
