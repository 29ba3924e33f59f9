/*
 * Favourite kinds; FavoritesManager stores the name in the type column.
 */
package p2;

public enum FavoriteType {
	PRODUCT
}
