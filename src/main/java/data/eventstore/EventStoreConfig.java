/*
 * Holds five immutable limits for an event store as a value type. equals and hashCode use all five
 * fields, and toString prints them. A shared default instance is built once in the static
 * initializer.
 */
package data.eventstore;

public final class EventStoreConfig  {
  public static final EventStoreConfig defaultConfig;
  public final long maxStorageSizeInBytes;
  public final int loadBatchSize;
  public final int criticalSectionEnterTimeoutMs;
  public final long eventCleanUpAge;
  public final int maxBlobByteSizePerRow;

  /**
   * Arguments come in a different order from the field declarations: batch size, timeout, blob
   * size, storage size, then clean-up age. Values are stored without range checks.
   */
  public EventStoreConfig(int loadBatchSize, int criticalSectionEnterTimeoutMs, int maxBlobByteSizePerRow, long maxStorageSizeInBytes, long eventCleanUpAge) {
      this.maxStorageSizeInBytes = maxStorageSizeInBytes;
      this.loadBatchSize = loadBatchSize;
      this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
      this.eventCleanUpAge = eventCleanUpAge;
      this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
  }

  @Override
  public final boolean equals(Object o) {
      if (o == this) {
          return true;
      }
      // instanceof is false for null, so a null argument returns false. The class is final, so no
      // subclass can make equality one-sided.
      if (o instanceof EventStoreConfig) {
          EventStoreConfig eventStoreConfig = (EventStoreConfig) o;
          return this.maxStorageSizeInBytes == eventStoreConfig.maxStorageSizeInBytes && this.loadBatchSize == eventStoreConfig.loadBatchSize && this.criticalSectionEnterTimeoutMs == eventStoreConfig.criticalSectionEnterTimeoutMs && this.eventCleanUpAge == eventStoreConfig.eventCleanUpAge && this.maxBlobByteSizePerRow == eventStoreConfig.maxBlobByteSizePerRow;
      }
      return false;
  }

  @Override
  public final int hashCode() {
      long j = this.maxStorageSizeInBytes;
      // Each long is folded to an int by XORing its high and low 32 bits, and ints wrap silently
      // on overflow. A storage size of 10485760 has zero high bits, so it folds to itself.
      int i = (((((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ this.loadBatchSize) * 1000003) ^ this.criticalSectionEnterTimeoutMs) * 1000003) ^ ((int) ((this.eventCleanUpAge >>> 32) ^ this.eventCleanUpAge))) * 1000003;
      return this.maxBlobByteSizePerRow ^ i;
  }

  @Override
  public final String toString() {
      return new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=").append(this.maxStorageSizeInBytes)
              .append(", loadBatchSize=").append(this.loadBatchSize).append(", criticalSectionEnterTimeoutMs=").append(this.criticalSectionEnterTimeoutMs)
              .append(", eventCleanUpAge=").append(this.eventCleanUpAge).append(", maxBlobByteSizePerRow=").append(this.maxBlobByteSizePerRow).append("}").toString();
  }

  static {
  // Defaults are batches of 200, a 10000 ms timeout, 81920 (80 × 1024) bytes per row and 10485760
  // (10 × 1024 × 1024) bytes of storage.
  EventStoreConfig eventStoreConfig=new  EventStoreConfig(200, 10000, 81920, 10485760, 604800000);
      defaultConfig = eventStoreConfig;
  }

}
