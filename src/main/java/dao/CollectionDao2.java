package dao;

/** Type of the helper objects the DAO layer hands out; it declares no members of its own. */
public interface CollectionDao2 {
}
