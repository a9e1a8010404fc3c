package com.sonatype.nexus.staging.client;

import java.util.List;

/**
 * The staging workflow API that represents the "older" (v1) API.
 */
public interface StagingWorkflowV1Service
{

  /**
   * List all the staging profiles available for current user.
   */
  @Deprecated
  List<Profile> listProfiles();

  /**
   * List all "active" staging repositories.
   */
  List<StagingRepository> listStagingRepositories();

  /**
   * List all "active" staging repositories that are tied/participate with given profile.
   */
  List<StagingRepository> listStagingRepositories(String profileId);

  /**
   * Promotes the passed in staging repositories of the given profile to the given target repository.
   */
  String promoteStagingRepositories(String profileId, String targetRepositoryId, String... repositoryIds);

  /**
   * Sends a finish directive to the remote Nexus instance, marking the passed in repositories as "finished".
   */
  void finishStagingRepositories(String profileId, String... repositoryIds);

  /**
   * Sends a release directive to the remote Nexus instance, marking the passed in repositories as "released".
   */
  void releaseStagingRepositories(String profileId, String... repositoryIds);
  
  /**
   * Sends a drop directive to the remote Nexus instance for the passed in repositories.
   */
  void dropStagingRepositories(String profileId, String... repositoryIds);

  /**
   * Resolves using remote Nexus the profile matching the given parameters.
   */
  Profile matchProfile(ProfileMatchingParameters matchingParameters);

  /**
   * Selects the profile for the given deployment repository base URL.
   *
   * @param baseUrl the base URL of the deployed repository
   * @return profile that should be activated, or null, if profile not found
   */
  @Deprecated
  Profile selectProfile(final String baseUrl);
}
