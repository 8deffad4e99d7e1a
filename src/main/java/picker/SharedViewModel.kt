package picker

/** What the template picker's screens share; handed to its content by the activity. */
class SharedViewModel
