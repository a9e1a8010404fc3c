/*
 * Extends the v2 staging workflow with progress reporting for slow server-side operations, with
 * settings for the timeout and polling pause, lookup of a staging repository by ID or URL, and
 * release driven by an action DTO.
 */
package com.sonatype.nexus.staging.client;

import com.sonatype.nexus.staging.api.dto.StagingActionDTO;
import com.sonatype.nexus.staging.api.dto.StagingProfileRepositoryDTO;

import javax.annotation.Nullable;

/**
 * Inherits every v1 and v2 operation, so an implementation must provide those as well.
 */
public interface StagingWorkflowV3Service
    extends StagingWorkflowV2Service
{

  /**
   * Simple interface to work with to get progress of ongoing Nexus staging operations.
   */
  public interface ProgressMonitor
  {

    /**
     * Its callbacks cover start, stop, interruption, pauses, ticks, timeouts, and info and error
     * messages.
     */
    void start();

    void stop();

    void interrupted();

    void pause();

    void tick();

    void timeout();

    void info(String message);

    void error(String message);
  }

  /**
   * Set up monitoring of heavy server-side operations.
   */
  void setProgressMonitor(ProgressMonitor progressMonitor);

  /**
   * Reset monitoring of heavy server-side operations.
   */
  void resetProgressMonitor();

  /**
   * Set up how many minutes this workflow will wait on staging process to timeout.
   */
  void setProgressTimeoutMinutes(int progressTimeoutMinutes);

  /**
   * Set up how many seconds this workflow will wait before polling again the staging process status.
   */
  void setProgressPauseDurationSeconds(int progressPauseDurationSeconds);

  /**
   * Finds a staging repository by its ID or URL.
   * 
   * @param stagingRepositoryIdOrUrl the ID or URL of the staging repository
   * @return the staging repository or null if not found
   */
  @Nullable
  StagingProfileRepositoryDTO findRepository(String stagingRepositoryIdOrUrl);

  /**
   * Releases the staging repositories described by the given action.
   * 
   * @param promote The action doing the release.
   */
  void releaseStagingRepositories(StagingActionDTO promote);

}
