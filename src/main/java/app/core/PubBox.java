/*
 * Mutable pair of a publication and a container with value semantics: equals, hashCode and
 * toString all use both fields and accept nulls in either.
 */
package app.core;

public final class PubBox {
  public PublicationManifest publication;

  public Container container;

  public PubBox(PublicationManifest publication, Container container) {
    this.publication = publication;
    this.container = container;
  }

  public final boolean equals(Object object) {
    if (this != object) {
      if (object instanceof PubBox) {
        PubBox other = (PubBox)object;
        if (Objects2.equalsNullSafe(this.publication, other.publication) && Objects2.equalsNullSafe(this.container, other.container)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public int hashCode() {
    PublicationManifest publication = this.publication;
    // A null field contributes 0, so the hash is 31 times the publication's hash plus the
    // container's hash; two nulls give 0. Both fields are mutable, so changing either after the
    // box is stored in a hash-based collection changes its hash.
    int result = (publication != null ? publication.hashCode() : 0) * 31;
    Container container = this.container;
    return result + (container != null ? container.hashCode() : 0);
  }

  public String toString() {
    Object publication = this.publication;
    Object container = this.container;
    return "PubBox(publication=" + publication + ", container=" + container + ")";
  }
}
