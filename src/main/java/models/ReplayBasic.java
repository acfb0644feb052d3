package models;

/**
 * One reply in a CommentDetail; the app reads nothing from it.
 */
public class ReplayBasic {
}
