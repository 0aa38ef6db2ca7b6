package com.selsavio.u_attendance.Respository.DataProviders.User;

import com.selsavio.u_attendance.Respository.DataProviders.Base.BaseDataProvider;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.User;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.UserDao;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Login.LoginModel;

public class UserDataProvider extends BaseDataProvider<UserDao> {

    public static UserDataProvider instance = new UserDataProvider();

    public UserDao getUserDao() {
        return databaseCreator.userDao();
    }

    /**
     * Replaces any stored user with one built from the login. Unlike UserDataProvider$5, this
     * copies the timezone.
     */
    public void saveLoginModel(LoginModel model){
        getUserDao().deleteAll();
        User user = new User();
        user.employeeNumber = model.employeeNo;
        user.employeeName = model.name;
        user.jobName = model.jobName;
        user.moduleNo = model.attendanceMobileType;
        user.timezone = model.timezone;
        user.dataRepository = model.dataRepository;

        getUserDao().insert(user);
    }
}
