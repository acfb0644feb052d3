package models;

/**
 * Part of a video's JSON that the app reads nothing from.
 */
public class vCategoryModel {
}
