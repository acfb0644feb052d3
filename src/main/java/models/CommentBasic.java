package models;

/**
 * Base of CommentDetail; the app reads nothing of its own from it.
 */
public class CommentBasic {
}
