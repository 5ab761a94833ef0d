select '0', '1', '0', a._id, a.iata, a.name, a.latitude, a.longitude, a.cityId, a.cityName, a.countryName, a.countryCode, a.popularity, a.metro
from Airport a
where a.iata like ? or a.name like ? or a.cityName like ? or a.countryName like ?
order by a.popularity desc
