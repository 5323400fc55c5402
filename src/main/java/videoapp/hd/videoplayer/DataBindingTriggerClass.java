/*
 * Empty class that declares no fields, methods or constructors.
 */
package videoapp.hd.videoplayer;

public class DataBindingTriggerClass {}
