/*
 * Holds four shared ordering constants whose numeric argument is 14 when
 * SerializationFlags.enabled is set and 15 otherwise. The flag is read once, during class
 * initialization, so changing it later leaves these static final values as they are.
 */
package app.sorting;

import app.database.tasks.TypeSwitchHolder;

import app.serialization.SerializationFlags;

import app.support.MultiPurposeHolder;

public abstract class SortConfig {
  public static final MultiPurposeHolder primaryOrder = SerializationFlags.enabled ?
      new MultiPurposeHolder(14,  OrderSpec.ascending) :
      new MultiPurposeHolder(15,  OrderSpec.ascending);
  public static final MultiPurposeHolder secondaryOrder = SerializationFlags.enabled ?
      new MultiPurposeHolder(14,  OrderSpec.descending) :
      new MultiPurposeHolder(15,  OrderSpec.descending);

  public static final TypeSwitchHolder tertiaryOrder = SerializationFlags.enabled ?
      new TypeSwitchHolder(AdjustListener.templates,  14) :
      new TypeSwitchHolder(AdjustListener.templates,  15);

  public static final TypeSwitchHolder quaternaryOrder = SerializationFlags.enabled ?
      new TypeSwitchHolder(AdjustListener.activity,  14) :
      new TypeSwitchHolder(AdjustListener.activity,  15);
}
