// Stand-in for the outside JSON library: the type that every REST handler verb returns.
package com.ibm.json.java;

/**
 * Any JSON value a REST handler may return. The library calls none of its members.
 */
public interface JSONArtifact {
}
