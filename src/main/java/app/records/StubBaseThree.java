package app.records;

/**
 * Empty abstract type; the DraleRa and RecordAdapter constructors accept it but ignore it.
 */
public abstract class StubBaseThree {}
