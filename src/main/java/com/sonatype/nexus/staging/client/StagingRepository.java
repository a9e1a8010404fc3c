/*
 * Immutable value object describing one staging repository as returned by the workflow services'
 * listing calls. Each field is set once in the constructor and exposed by a getter. No argument is
 * validated, so any of them may be null.
 */
package com.sonatype.nexus.staging.client;

import java.util.Date;

/**
 * The Staging Repository representation for API.
 */
public class StagingRepository
{

  /**
   * The state.
   */
  public enum State
  {
    /**
     * UNKNOWN is one of the values, alongside OPEN, CLOSED, GROUPED and RELEASED.
     */
    UNKNOWN, OPEN, CLOSED, GROUPED, RELEASED;
  }

  private final String id;

  private final State state;

  /**
   * The Date objects are stored and returned as given, so whoever holds one of them can change the
   * instance.
   */
  private final Date created;

  private final Date updated;

  private final String description;

  private final String parentGroupId;

  private final String userId;

  private final String userAgent;

  private final String ipAddress;

  public StagingRepository(final String id, final State state, final Date created, final Date updated,
                           final String description, final String parentGroupId, final String userId,
                           final String userAgent, final String ipAddress)
  {
    this.id = id;
    this.state = state;
    this.created = created;
    this.updated = updated;
    this.description = description;
    this.parentGroupId = parentGroupId;
    this.userId = userId;
    this.userAgent = userAgent;
    this.ipAddress = ipAddress;
  }

  public String getId()
  {
    return id;
  }

  public State getState()
  {
    return state;
  }

  public Date getCreated()
  {
    return created;
  }

  public Date getUpdated()
  {
    return updated;
  }

  public String getDescription()
  {
    return description;
  }

  public String getParentGroupId()
  {
    return parentGroupId;
  }

  public String getUserId()
  {
    return userId;
  }

  public String getUserAgent()
  {
    return userAgent;
  }

  public String getIpAddress()
  {
    return ipAddress;
  }

  @Override
  public String toString()
  {
    // Only the ID and the state are printed. The dates and the user details are left out.
    return "StagingRepository [id=" + id + ", state=" + state + "]";
  }
}
