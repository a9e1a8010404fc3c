package com.sonatype.nexus.staging.client;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Added semantics of workflow recording during deployment, interacting with the Staging Plugin of Nexus.
 */
public interface StagingWorkflowV2Service
    extends StagingWorkflowV1Service
{

  /**
   * Starts staging using the given profile.
   *
   * @param profile     the profile to stage with
   * @param description the staging repository description
   * @param properties  the staging properties
   * @return a stagingRepositoryIdMarker to be used subsequently, during deployment, with finish
   */
  String startStaging(Profile profile, String description, Map<String, String> properties);

  /**
   * Stops/finishes the workflow "recording" of the staging repository bound to given
   * {@code stagingRepositoryIdMark}.
   *
   * @param profileCandidate        the exact same profileCandidate that was fed into startStaging method.
   * @param stagingRepositoryIdMark the stagingRepositoryIdMarker
   * @param description             the staging repository description
   */
  void finishStaging(Profile profileCandidate, String stagingRepositoryIdMark, String description);

  /**
   * Returns the base URL of the Staging Repository bound to the given staging repository marker.
   */
  String startedRepositoryBaseUrl(Profile profile, String stagingRepositoryIdMark);

  /**
   * Performs the deploy operation to the staging repository bound to the given marker. Make sure you pass in path to
   * deployment, not the full URL!
   *
   * @param stagingRepositoryIdMark the staging repository ID marker obtained during {@link #startStaging(Profile,
   *                                String, Map)} call.
   * @param path                    the relative path to use when PUTting to base URL
   * @param sourceFile              the file in local filesystem to be deployed
   */
  StagingWorkflowV2Service deployByRepository(String stagingRepositoryIdMark, String path, File sourceFile)
      throws IOException;
}
