package app.records;

/**
 * Empty abstract type; the PaymentRecord and RecordAdapter constructors accept it but ignore it.
 */
public abstract class StubBaseThree {}
