package app.model

/** What a screen's list has selected (the enhance screen: the whole image or one face). */
abstract class SelectionItem
