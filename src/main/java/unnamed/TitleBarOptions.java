package unnamed;

/**
 * Options of an activity's title bar; null means the activity shows none.
 */
public class TitleBarOptions {
}
