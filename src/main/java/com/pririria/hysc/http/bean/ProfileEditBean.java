package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

/**
 * Response of editing the user's nickname and sex.
 */
public class ProfileEditBean extends Base {
}
