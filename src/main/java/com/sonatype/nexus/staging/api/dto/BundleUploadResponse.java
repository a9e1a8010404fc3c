/*
 * Holds the repository URIs returned after a bundle upload. The list starts empty, and
 * addRepositoryUris appends to whichever list is currently set, which may be the caller's own list
 * from setRepositoryUris.
 */
package com.sonatype.nexus.staging.api.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * Representation of response from <em>bundle</em> upload.
 *
 */
public class BundleUploadResponse {

    private List<String> repositoryUris = new ArrayList<String>();

    public List<String> getRepositoryUris() {
        return repositoryUris;
    }

    public void setRepositoryUris(List<String> repositoryUris) {
        this.repositoryUris = repositoryUris;
    }

    public void addRepositoryUris(String uri) {
        this.repositoryUris.add(uri);
    }

}
