package com.selsavio.u_attendance.Respository.DataProviders.User;

import com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.User;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.DeviceData.UserInfoModel;

/**
 * Replaces the stored user with one built from the user info model.
 */
public class UserDataProvider$5 implements Runnable {
  public final UserDataProvider provider;
  public final UserInfoModel model;

  public UserDataProvider$5(UserDataProvider provider, UserInfoModel model) {
    this.provider = provider;
    this.model = model;
  }
  
  @Override
  public void run() {
    this.provider.getUserDao().deleteAll();
    User user = new User();
    user.employeeNumber = this.model.employeeNo;
    user.employeeName = this.model.name;
    user.jobName = this.model.jobName;
    user.moduleNo = this.model.attendanceMobileType;
    // The timezone is not copied, so the new row keeps User's default timezone.
    user.dataRepository = this.model.dataRepository;
    this.provider.getUserDao().insert(user);
  }
}
